/*
 * Multi-select list of related persons, where each row shows a name, a relation label and a
 * checkbox. setSelectId toggles one id in the ids and names lists and redraws every row, and
 * convert checks a row's box when its id is in ids. getSelect hands out the ids list itself, and
 * getNames joins the chosen names into one string.
 */
package com.obberel.family.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.StringUtils;
import com.obberel.family.model.result.PrisonerListModel;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

public class BindingPrisonerAdapter extends BaseQuickAdapter<PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO,BaseViewHolder> {
    /**
     * Filled and emptied together by setSelectId, one id and one name per chosen row.
     */
    public  ArrayList<String> ids=new ArrayList<>();
    public List<String> names=new ArrayList<>();
    /**
     * Holds the last id passed to setSelectId; convert does not read it.
     */
    public  String selectId;//选择的Id
    public BindingPrisonerAdapter(List<PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO> data) {
        super(R.layout.item_binding_prisones,data);
    }
    public String getNames(){
        StringBuilder joined=new StringBuilder();
        if (names.size()>0){
            for (int i = 0; i <names.size() ; i++) {
                // Each name gets a space in front, so ["A", "B"] becomes " A B".
                joined.append(" "+names.get(i));
            }
        }
       // With no names chosen this returns null instead of text.
       return StringUtils.isEmpty(joined)?null:joined.toString();
    }
    public ArrayList<String> getSelect(){
        // Returns the adapter's own list, so changes the caller makes affect which boxes are
        // checked.
        return ids;
    }
    /**
     * Toggles the row with this id in the ids and names lists, then redraws the rows.
     */
    public void setSelectId(String selectId){
        this.selectId=selectId;
        for (PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO item : getData()) {
            // Rows with an empty id never match. Calling again with the same id removes it, which
            // undoes the first call.
            if (!StringUtils.isEmpty(item.getIdX())&&item.getIdX().equals(selectId)){
                if (!ids.contains(selectId)){
                    ids.add(item.getIdX());
                    // The ""+ prefix turns a null name into the text "null", and the same text is
                    // built again for the removal below.
                    names.add(""+item.getName());
                }else {
                    ids.remove(item.getIdX());
                    names.remove(""+item.getName());
                }
            }
        }
        // Every row is redrawn so that each checkbox matches ids again.
        notifyDataSetChanged();
    }
    @Override
    public void convert(BaseViewHolder helper, PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_relationship=helper.getView(R.id.tv_relationship);
        CheckBox img_select=helper.getView(R.id.img_select);//选择框
        // The box shows whether the row's id is among the chosen ones, so a rebind keeps it.
        img_select.setChecked(!StringUtils.isEmpty(item.getIdX())&&ids.contains(item.getIdX()));

        // With an empty name, the text view is left unchanged.
        if (!StringUtils.isEmpty(item.getName())){
            tv_name.setText(item.getName());
        }
        if (!StringUtils.isEmpty(item.getRelationTypeX())){
            // Codes 1 to 6 map to the six relation labels; any other code leaves the text
            // unchanged.
            switch (item.getRelationTypeX()){
                case 1:
                    tv_relationship.setText("夫妻");
                    break;
                case 2:
                    tv_relationship.setText("子女");
                    break;
                case 3:
                    tv_relationship.setText("父母");
                    break;
                case 4:
                    tv_relationship.setText("兄弟");
                    break;
                case 5:
                    tv_relationship.setText("姐妹");
                    break;
                case 6:
                    tv_relationship.setText("其他");
                    break;
            }
        }

    }
}
