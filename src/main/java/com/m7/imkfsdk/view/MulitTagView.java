/*
 * A compound view that fills a RecyclerView with TagItems laid out in wrapping flexbox rows.
 * setTagData shows them as single-choice text tags (type 0, TagAdapter) or as multi-choice check
 * boxes (type 1, CheckBoxAdapter). Both adapters store the selection in each TagItem's isSelected
 * flag and collect chosen items in their own selectedTags set. After a tap they copy that set into
 * the outer tags list and hand it to OnSelectedChangeListener. The listener therefore receives the
 * same list instance each time, cleared and refilled in place. selectedPosition is shared by the
 * outer view and TagAdapter.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.ids.AttrIds;
import app.ids.ColorIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.ids.model.tag.TagItem;
import app.ids.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Title：多标签样式的控件（单选多选类型）
 */

public class MulitTagView extends LinearLayout {

    /**
     * Found only by the two-argument constructor; the one-argument one leaves it and context null.
     */
    public RecyclerView recyclerView;
    public TagAdapter tagAdapter;
    public CheckBoxAdapter checkBoxAdapter;
    /**
     * Holds the current selection reported to the listener, not the items shown.
     */
    public List<TagItem> tags = new ArrayList<>();
    public Context context;
    /**
     * Called without a null check on every tap, so it must be set before the user interacts.
     */
    public OnSelectedChangeListener listener;
    /**
     * Index of the one selected tag in TagAdapter; NO_POSITION (-1) when none is selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public MulitTagView(Context context) {
        super(context);
    }

    public MulitTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutIds.kf_tag_view, this);
        recyclerView = findViewById(ViewIds.rv_tagName);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }


    /**
     * The adapters keep the caller's list, so taps change isSelected on the caller's own TagItem
     * objects; any type other than 0 or 1 installs no new adapter.
     */
    public void setTagData(List<TagItem> tags, int type) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴排列方式
        recyclerView.setLayoutManager(flexboxLayoutManager);
        switch (type) {
            case 0:
                tagAdapter = new TagAdapter(context, tags);
                recyclerView.setAdapter(tagAdapter);
                break;
            case 1:
                checkBoxAdapter = new CheckBoxAdapter(context, tags);
                recyclerView.setAdapter(checkBoxAdapter);
                break;
            default:
                break;
        }
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged(List<TagItem> listTags);
    }

    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
        public List<TagItem> tags;
        public Set<TagItem> selectedTags = new LinkedHashSet<>();
        public final Context context;
        public final LayoutInflater inflater;
        /**
         * Holder of the latest bind; in both branches it is the same object as holder.
         */
        public TagViewHolder lastHolder;

        public TagAdapter(Context context, List<TagItem> listTags) {
            this.context = context;
            this.tags = listTags;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(LayoutIds.kf_textview_flowlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(final TagViewHolder holder, int position, List<Object> payloads) {
            lastHolder = holder;
            final TagItem outerTag = tags.get(position);
            if (payloads.isEmpty()) {
                updateHolder(lastHolder, position, outerTag);
                holder.textView.setText(outerTag.name);
                //设置TextView点击事件
                holder.textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //选中
                        int position = (int) holder.textView.getTag();
                        // updateHolder refreshes the view tag on every bind, full or partial, so
                        // it gives the position now shown.
                        TagItem tag = tags.get(position);
                        //再次点击，设置为未选中
                        if (tag.isSelected) {
                            // Tapping the selected tag again clears the selection, and the
                            // listener gets an empty list.
                            tag.isSelected = false;
                            notifyItemChanged(position, tag);
                            //设置未选中的position为-1
                            selectedPosition = RecyclerView.NO_POSITION;
                            MulitTagView.this.tags.clear();
                            listener.onSelectedChanged(MulitTagView.this.tags);
                        } else {
                            //点击另一个position值不为-1时
                            if (selectedPosition != RecyclerView.NO_POSITION) {
                                //把之前同一组被设置为选中状态的item设置为未选中状态
                                TagItem lastTagSingle = tags.get(selectedPosition);
                                //还原选中的TextView背景色与字体色
                                lastTagSingle.isSelected = false;
                                // At this point the outer list still holds the old choice, so
                                // tapping B while A is selected notifies the listener first with
                                // [A], then with [B].
                                notifyItemChanged(selectedPosition, lastTagSingle);
                                //通知监听器
                                listener.onSelectedChanged(MulitTagView.this.tags);
                            }
                            //点击的tag设置为选中状态
                            selectedPosition = position;
                            // The new position is recorded before the rebind; updateHolder records
                            // it again when the payload arrives.
                            tag.isSelected = true;
                            //更新为选中状态
                            selectedTags.clear();
                            selectedTags.add(tag);
                            // Passing the tag as payload leads to the partial-bind branch below.
                            notifyItemChanged(position, tag);
                            MulitTagView.this.tags.clear();
                            MulitTagView.this.tags.addAll(selectedTags);
                            listener.onSelectedChanged(MulitTagView.this.tags);
                        }
                    }
                });
            } else {
                // Only the first payload is read; each payload sent by this adapter is the TagItem
                // at that position.
                if (payloads.get(0) instanceof TagItem) {
                    // 局部刷新
                    TagItem curTag = (TagItem) payloads.get(0);
                    updateHolder(lastHolder, position, curTag);
                }
            }
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {

        }

        public void updateHolder(TagViewHolder holder, int position, TagItem curTag) {
            // Stores the position for the click handler; the unselected branch leaves selectedTags
            // untouched.
            holder.textView.setTag(position);
            // Binding a selected tag rewrites selectedTags to hold just that tag, keeping it at
            // one entry at most, and makes its position the selected one.
            if (curTag.isSelected) {
                selectedPosition = position;
                //选中时emptySelectTag
                selectedTags.clear();
                //选中时selectTag随当前点击的tag更新
                selectedTags.add(curTag);
                holder.textView.setBackground(ContextCompat.getDrawable(context, DrawableIds.kf_bg_my_label_selected));
                // The selected text takes the colour from the theme attribute, not a fixed
                // resource.
                int appTheme = ColorUtils.getThemeColor(context, AttrIds.ykf_theme_color_default);
                holder.textView.setTextColor(appTheme);
            } else {
                holder.textView.setBackground(ContextCompat.getDrawable(context, DrawableIds.kf_bg_my_label_unselected));
                holder.textView.setTextColor(ContextCompat.getColor(context, ColorIds.kf_tag_unselect));
            }
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public TagViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(ViewIds.tv_title);
            }
        }

    }

    /**
     * Allows any number of choices; the LinkedHashSet reports them in the order they were added.
     */
    public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxViewHolder> {
        public List<TagItem> tags;
        public Set<TagItem> selectedTags = new LinkedHashSet<>();
        public final Context context;
        public final LayoutInflater inflater;

        public CheckBoxAdapter(Context context, List<TagItem> listTags) {
            this.context = context;
            this.tags = listTags;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CheckBoxViewHolder(inflater.inflate(LayoutIds.kf_xbotform_mulititem, parent, false));
        }

        @Override
        public void onBindViewHolder(CheckBoxViewHolder holder, final int position) {
            final TagItem tag = tags.get(position);
            // A tag already marked selected joins the set when bound; binding the same object
            // again leaves the set unchanged.
            if (tag.isSelected) {
                selectedTags.add(tag);
                holder.checkBox.setChecked(true);
                holder.checkBox.setTextColor(ColorUtils.getThemeColor(MulitTagView.this.context, AttrIds.ykf_theme_color_default));
                holder.background.setBackground(ContextCompat.getDrawable(context, DrawableIds.kf_bg_xbot_tiempress));
            } else {
                holder.background.setBackground(ContextCompat.getDrawable(context, DrawableIds.kf_bg_xbot_tiem));
                holder.checkBox.setChecked(false);
                holder.checkBox.setTextColor(MulitTagView.this.context.getResources().getColor(ColorIds.color_333333));
            }
            holder.checkBox.setText(tag.name);
            holder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!tag.isSelected()) {
                        selectedTags.add(tag);
                    } else {
                        // Deselecting removes every entry whose name matches the tapped tag's,
                        // then the tag itself.
                        Iterator<TagItem> iterator = selectedTags.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().name.equals(tag.name)) {
                                iterator.remove();
                            }
                        }
                        selectedTags.remove(tag);
                    }
                    // The flag flips only after the set is updated, because the branch above reads
                    // its old value.
                    tag.setSelected(!tag.isSelected());
                    // A full rebind, without payload, restyles the row and attaches a fresh
                    // handler.
                    notifyItemChanged(position);
                    // The listener hears of every change, clearing the last selected tag too.
                    MulitTagView.this.tags.clear();
                    MulitTagView.this.tags.addAll(selectedTags);
                    listener.onSelectedChanged(MulitTagView.this.tags);

                }
            });
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public RelativeLayout background;

            public CheckBoxViewHolder(View itemView) {
                super(itemView);
                // Both views come from the per-item layout; background takes the pressed or plain
                // drawable.
                checkBox = itemView.findViewById(ViewIds.mulit_checkbox);
                background = itemView.findViewById(ViewIds.rl_checkbg);
            }
        }
    }

}
