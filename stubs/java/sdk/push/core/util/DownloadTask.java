package sdk.push.core.util;

/**
 * Stand-in for the push SDK's worker thread base: it runs runTask on a thread named threadName.
 */
public abstract class DownloadTask extends Thread {

    public String threadName;

    public abstract void runTask();

    @Override
    public void run() {
        if (threadName != null) {
            setName(threadName);
        }
        runTask();
    }
}
