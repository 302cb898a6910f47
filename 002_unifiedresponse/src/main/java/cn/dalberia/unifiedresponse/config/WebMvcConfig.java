/*
 * Hands the constructor-injected response result interceptor to Spring MVC so it runs around
 * handler calls; startup fails if no such bean exists.
 */
package cn.dalberia.unifiedresponse.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 注册全局响应拦截器
 */
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    private final ResponseResultInterceptor responseResultInterceptor;

    public WebMvcConfig(ResponseResultInterceptor responseResultInterceptor) {
        this.responseResultInterceptor = responseResultInterceptor;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are set, so every request path passes through it.
        registry.addInterceptor(responseResultInterceptor);
    }

}
