/*
 * Marks requests whose handler carries UnifiedResponse before the controller runs, storing the
 * annotation as a request attribute that ResponseResultHandler.supports later looks up. The
 * class-level annotation is checked first, and the method-level one only when the class has none.
 * The key string is repeated in ResponseResultHandler.UNIFIED_RESPONSE, so both constants must
 * stay equal for the marker to be found.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.pojo.UnifiedResponse;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 全局响应拦截
 */
@Component
public class ResponseResultInterceptor implements HandlerInterceptor {

    /**
     * 全局类型标识，与响应处理类中间传值
     */
    public static final String UNIFIED_RESPONSE = "UNIFIED-RESPONSE";

    /**
     * 响应前拦截器
     *
     * @param httpServletRequest    请求
     * @param httpServletResponse   响应
     * @param handler               调用的方法
     * @return                      是否继续执行
     */
    @Override
    public boolean preHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object handler) {

        /*
        若对象为方法
         */
        if (handler instanceof HandlerMethod) {

            // Other handler kinds, such as static resource handlers, are not HandlerMethods and so
            // are never marked.
            HandlerMethod handlerMethod = (HandlerMethod) handler;

            // 获取类型
            Class<?> targetClass = handlerMethod.getBeanType();

            // 获取方法
            Method method = handlerMethod.getMethod();

            /*
            如果目标类型含有标志的注解
             */
            if (targetClass.isAnnotationPresent(UnifiedResponse.class)) {

                // 在请求参数中标记当前注解类型
                httpServletRequest.setAttribute(UNIFIED_RESPONSE, targetClass.getAnnotation(UnifiedResponse.class));
            }

            /*
            如果方法含有标志的注解
             */
            else if (method.isAnnotationPresent(UnifiedResponse.class)) {

                // 标记方法注解
                httpServletRequest.setAttribute(UNIFIED_RESPONSE, method.getAnnotation(UnifiedResponse.class));
            }
        }

        // Always continues the chain; unmarked requests pass through and their bodies are not
        // wrapped.
        return true;
    }

}
