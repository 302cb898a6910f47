/*
 * Narrows a UnifiedResult to code, message and data, copied once at construction; status and tip
 * are left out, and the tests expect exactly these three fields in the JSON.
 */
package cn.dalberia.unifiedresponse.pojo;

import cn.dalberia.unifiedresponse.model.UnifiedResult;

/**
 * 简化的统一响应类，状态码已由HTTP响应携带，只输出错误码、描述和数据
 */
public class SimpleResult {

    /**
     * 错误码
     */
    private final String code;

    /**
     * 错误码描述
     */
    private final String message;

    /**
     * 响应数据实体
     */
    private final Object data;

    /**
     * The getters are read here, so a null argument throws NullPointerException.
     */
    public SimpleResult(UnifiedResult unifiedResult) {
        this.code = unifiedResult.getCode();
        this.message = unifiedResult.getMessage();
        this.data = unifiedResult.getData();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

}
