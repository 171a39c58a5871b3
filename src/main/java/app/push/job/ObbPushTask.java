/*
 * Produces a byte payload from the shared ObbConfig singleton's configuration map by writing it
 * through an ObbWriter. The other constructor arguments are passed to BaseTask.
 */
package app.push.job;

import com.xiaomi.push.service.XMPushService;

import app.logging.Logger;
import app.push.sdk.BaseTask;
import app.push.sdk.ObbWriter;
import app.push.sdk.TaskCallback;

import java.util.Map;

public class ObbPushTask extends BaseTask {

  public ObbPushTask(XMPushService service, Map extra, int event, String content, TaskCallback callback) {
    super(extra, event, content, callback);
  }

  @Override
  public byte[] getObbBytes() {
    try {
      ObbWriter writer = new ObbWriter();
      ObbConfig config = ObbConfig.getInstance();
      writer.write(config.getConfigMap());
      return writer.toBytes();
    } catch (Exception ex) {
      Logger.e("getOBBString err: " + ex.toString());
      return null;
    }
  }
}
