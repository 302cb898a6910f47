/*
 * An unchecked business exception that carries a result code and optional data; the body advice
 * turns the code's status into the HTTP status and the data into the result data.
 */
package cn.dalberia.unifiedresponse.model;

/**
 * 业务自定义异常类
 */
public final class ResultException extends RuntimeException {

    /**
     * 状态码接口
     */
    private IResultCode iResultCode;

    /**
     * 响应数据实体
     */
    private Object data;

    public ResultException(IResultCode iResultCode) {
        this.iResultCode = iResultCode;
    }

    public ResultException(IResultCode iResultCode, Object data) {
        this.iResultCode = iResultCode;
        this.data = data;
    }

    public IResultCode getResultCode() {
        return iResultCode;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String getMessage() {
        // The message comes from the result code rather than a stored string; a null code makes
        // this throw NullPointerException.
        return this.iResultCode.getMessage();
    }

}
