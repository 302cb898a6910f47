/*
 * Tags a request before its handler runs, so UnifiedResponseBodyAdvice knows to wrap the response.
 * It stores the UnifiedResponse annotation found on the controller class, or else on the handler
 * method, as a request attribute under Constants.TAG.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.annotation.UnifiedResponse;
import cn.dalberia.unifiedresponse.constant.Constants;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 统一请求输出流程之实现请求拦截
 *
 */
@Component
public class UnifiedResponseHandleInterceptor implements HandlerInterceptor {

    /**
     * preHandle接口
     */
    @Override
    public boolean preHandle(HttpServletRequest request,
                             HttpServletResponse response,
                             Object handler) {
        // Other handler kinds, such as resource handlers, have no controller method to inspect and
        // are left untagged.
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // 返回被拦截的处理器类(class)
            Class<?> targetClass = handlerMethod.getBeanType();
            // 返回被拦截的处理器方法
            Method method = handlerMethod.getMethod();
            // The class-level annotation is checked first, so it wins when both are present.
            if (targetClass.isAnnotationPresent(UnifiedResponse.class)) {
                request.setAttribute(Constants.TAG, targetClass.getAnnotation(UnifiedResponse.class));
            } else if (method.isAnnotationPresent(UnifiedResponse.class)) {
                request.setAttribute(Constants.TAG, method.getAnnotation(UnifiedResponse.class));
            }
        }
        // Never blocks the request; the interceptor only records the tag.
        return true;
    }

}
