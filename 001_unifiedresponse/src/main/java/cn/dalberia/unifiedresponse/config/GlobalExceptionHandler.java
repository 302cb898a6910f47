/*
 * Logs each exception that escapes a controller and hands a value on to the response pipeline.
 * Parameter, business and other throwables are returned unchanged, so UnifiedResponseBodyAdvice
 * can turn each into a UnifiedResult with a matching status. Plain Exceptions are wrapped here as
 * a SERVER_ERROR result. Spring picks the handler whose declared type is nearest in the
 * exception's class hierarchy, so the Exception and Throwable handlers only see what the narrower
 * ones do not match.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.model.ResultCode;
import cn.dalberia.unifiedresponse.model.ResultException;
import cn.dalberia.unifiedresponse.model.UnifiedResult;

import javax.validation.ValidationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局统一异常处理
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 捕获客户端参数错误
     */
    @ExceptionHandler(value = {BindException.class, ValidationException.class, ServletRequestBindingException.class})
    public Exception paramValidatedException(Exception paramValidatedException) {
        logger.error("Param Exception：{}", paramValidatedException.getMessage(), paramValidatedException);
        // Returned unchanged so the body advice can see its type and map it to CLIENT_ERROR with
        // status 400; the exception message becomes the result data.
        return paramValidatedException;
    }

    /**
     * 用于“业务异常”的统一处理，捕获 ResultException
     */
    @ExceptionHandler(value = ResultException.class)
    @ResponseBody
    public ResultException resultExceptionHandler(ResultException resultException) {
        logger.error("Result Exception：{}", resultException.getMessage(), resultException);
        // The body advice takes the status from the exception's own result code, so CLIENT_ERROR
        // gives 400, and any carried data becomes the result data.
        return resultException;
    }

    /**
     * 捕获系统内其他异常
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public UnifiedResult otherExceptionHandler(Exception otherException) {
        logger.error("Other Exception: {}", otherException.getMessage(), otherException);
        // Built here, not handed on as is, so that untagged requests get no stack trace either.
        return new UnifiedResult(ResultCode.SERVER_ERROR, otherException.getMessage());
    }

    /**
     * 捕获其余所有 Throwable 错误
     */
    @ExceptionHandler(value = Throwable.class)
    public Throwable errorHandle(Throwable throwable) {
        logger.error("Throwable Error: {}", throwable.getMessage(), throwable);
        // Reached only by throwables that are not Exceptions; the body advice maps them to
        // SERVER_ERROR with status 500.
        return throwable;
    }

}
