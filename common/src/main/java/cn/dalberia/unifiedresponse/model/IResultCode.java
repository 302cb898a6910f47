package cn.dalberia.unifiedresponse.model;

/**
 * 结果码接口
 *
 */
public interface IResultCode {

    /**
     * 获取状态码
     *
     * @return 状态码
     */
    Integer getStatus();

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    String getCode();

    /**
     * 获取错误码描述，告知开发者这段错误码的产生原因以及修复方案
     *
     * @return 错误码描述
     */
    String getMessage();

    /**
     * 获取提示信息
     *
     * @return 提示信息
     */
    String getTip();

}
