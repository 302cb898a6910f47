package cn.dalberia.unifiedresponse.pojo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类或者方法上的标识注解，如果加在类上，则标识该类的所有方法都需要统一返回处理，加在方法上则只针对该方法进行统一返回
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE, ElementType.METHOD})
@Documented
public @interface UnifiedResponse {
}
