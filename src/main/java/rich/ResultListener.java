package rich;

import sso.util.FailureEvent;
import sso.util.SuccessEvent;

/**
 * 结果状态监听类
 */
public interface ResultListener {

    /**
     * 成功结果
     */
    public void onResult(SuccessEvent event);

    /**
     * 失败结果
     */
    public void onFailure(FailureEvent event);
}
