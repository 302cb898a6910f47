package cn.dalberia.unifiedresponse.constant;

/**
 * 常量
 */
public class Constants {

    /**
     * 统一响应请求输出流程之请求拦截器, 判断是否使用统一数据输出格式的标识
     */
    public static final String TAG = "UNIFIED-RESPONSE";

}
