package app.stack;

/**
 * StackEntry
 *
 */
public interface StackEntry {

    // 获取布局ID
    int getLayoutId();

    // 初始化视图
    void initView();
}
