package app.stack;

/**
 * StackEntry
 *
 */
public interface StackEntry {

    // 获取实例ID
    int getId2();

    // 释放资源
    void release2();
}
