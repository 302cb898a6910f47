/*
 * Hands the constructor-injected unified response interceptor to Spring MVC so it runs around
 * handler calls; startup fails if no such bean exists.
 */
package cn.dalberia.unifiedresponse.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 注册统一响应请求拦截器
 */
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    private final UnifiedResponseHandleInterceptor unifiedResponseHandleInterceptor;

    public WebMvcConfig(UnifiedResponseHandleInterceptor unifiedResponseHandleInterceptor) {
        this.unifiedResponseHandleInterceptor = unifiedResponseHandleInterceptor;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are set, so every request path passes through it.
        registry.addInterceptor(unifiedResponseHandleInterceptor);
    }

}
