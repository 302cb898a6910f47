/*
 * Turns exceptions from controller methods into response bodies. A ResultException is logged by
 * its result code and returned as is, leaving ResponseResultHandler to convert it. Any other
 * exception is logged with its stack trace and wrapped as a SERVER_ERROR UnifiedResult.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.model.ResultCode;
import cn.dalberia.unifiedresponse.model.ResultException;
import cn.dalberia.unifiedresponse.model.UnifiedResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常拦截器，自动转换抛出的不同异常
 */

@RestControllerAdvice
public class GlobalExceptionHandler {
    /**
     * 日志输出
     */
    Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 统一拦截自定义异常，不做其他操作直接抛给下一步
     *
     * @param resultException 自定义异常类
     * @return 异常类本身，由下一步统一处理
     */
    @ExceptionHandler(ResultException.class)
    @ResponseBody
    public ResultException customizedExceptionHandler(ResultException resultException) {

        logger.error("Customized Exception：{}", resultException.getResultCode());

        // Returned unchanged; on requests marked by ResponseResultInterceptor,
        // ResponseResultHandler turns it into a result and sets the HTTP status from its result
        // code.
        return resultException;

    }

    /**
     * 统一处理未捕获到的异常
     * 构造UnifiedResult直接返回
     *
     * @param e 捕获到的异常
     * @return 统一响应类对象
     */
    @ExceptionHandler({Exception.class})
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public UnifiedResult exceptionHandler(Exception e) {
        logger.error("Global Exception", e);
        // e.toString() puts the exception class and message into the data; on marked requests the
        // 500 from @ResponseStatus can be replaced by this result's own status.
        return new UnifiedResult(ResultCode.SERVER_ERROR, e.toString());
    }
}
