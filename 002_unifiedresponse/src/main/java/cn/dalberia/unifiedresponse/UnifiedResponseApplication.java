/*
 * Starts the Spring Boot application, whose component scan of this package tree registers the
 * controllers, configuration and interceptor.
 */
package cn.dalberia.unifiedresponse;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication
public class UnifiedResponseApplication {

    public static void main(String[] args) {
        SpringApplication.run(UnifiedResponseApplication.class, args);
    }

}
