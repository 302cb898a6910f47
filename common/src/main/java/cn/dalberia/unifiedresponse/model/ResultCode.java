/*
 * A fixed set of result codes, each pairing an HTTP status with a business code, a
 * developer-facing message and a user-facing tip. The body advice passes the status to
 * HttpStatus.resolve, and ResultException.getMessage returns the message field.
 */
package cn.dalberia.unifiedresponse.model;

/**
 * 异常状态码枚举
 *
 */
public enum ResultCode implements IResultCode {

    SUCCESS(200, "00000", "一切正常", "一切正常，请继续操作！"),
    CLIENT_ERROR(400, "A0001", "客户端发生错误", "客户端发生错误啦！"),
    SERVER_ERROR(500, "B0001", "服务端发生错误", "服务器发生错误啦！"),
    /**
     * Shares status 500 with SERVER_ERROR; only the code and the texts tell them apart.
     */
    SERVICE_ERROR(500, "C0001", "第三方服务发生错误", "第三方服务发生错误啦！");

    private final Integer status;
    private final String code;
    private final String message;
    private final String tip;

    ResultCode(Integer status, String code, String message, String tip) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "ResultCode{" +
                "status=" + status +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", tip='" + tip + '\'' +
                '}';
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getTip() {
        return tip;
    }
}
