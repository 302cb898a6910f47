/*
 * Immutable response envelope: status, code, message and tip are copied from an IResultCode when
 * it is built, and paired with any data payload.
 */
package cn.dalberia.unifiedresponse.model;

/**
 * 统一响应结果
 */
public class UnifiedResult {

    /**
     * 状态码
     */
    private final Integer status;

    /**
     * 错误码
     */
    private final String code;

    /**
     * 错误码描述
     */
    private final String message;

    /**
     * 提示信息
     */
    private final String tip;

    /**
     * 响应数据实体
     */
    private final Object data;

    /**
     * All four code fields are read here, so a null resultCode throws NullPointerException; the
     * tests show CLIENT_ERROR giving status 400 and code A0001.
     */
    public UnifiedResult(IResultCode resultCode, Object data) {
        this.status = resultCode.getStatus();
        this.code = resultCode.getCode();
        this.message = resultCode.getMessage();
        this.tip = resultCode.getTip();
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTip() {
        return tip;
    }

    public Object getData() {
        return data;
    }

}
