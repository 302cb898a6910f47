/*
 * Wraps controller return values in a UnifiedResult, but only for requests the interceptor tagged
 * under Constants.TAG. supports decides this per request from that attribute. beforeBodyWrite then
 * picks a result code from the body's type, sets the HTTP status from it and returns the wrapped
 * body. When the string converter was chosen, it returns the body as JSON text instead. Exceptions
 * returned by GlobalExceptionHandler arrive here as bodies, which is how errors get the same
 * envelope.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.annotation.UnifiedResponse;
import cn.dalberia.unifiedresponse.constant.Constants;
import cn.dalberia.unifiedresponse.model.IResultCode;
import cn.dalberia.unifiedresponse.model.ResultCode;
import cn.dalberia.unifiedresponse.model.ResultException;
import cn.dalberia.unifiedresponse.model.UnifiedResult;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ValidationException;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.validation.BindException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 将响应结果封装为统一格式输出
 *
 */
@RestControllerAdvice
public class UnifiedResponseBodyAdvice implements ResponseBodyAdvice<Object> {

    /**
     * Used only to serialize the envelope by hand for handlers that return a String.
     */
    private final ObjectMapper objectMapper;

    public UnifiedResponseBodyAdvice(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * 仅当请求带有统一响应标识时才进行封装
     */
    @Override
    public boolean supports(MethodParameter returnType,
                            Class<? extends HttpMessageConverter<?>> converterType) {
        // Null when no request is bound to the current thread, in which case nothing is wrapped.
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (sra != null) {
            HttpServletRequest request = sra.getRequest();
            UnifiedResponse unifiedResponseAnn = (UnifiedResponse) request.getAttribute(Constants.TAG);
            // The interceptor sets this attribute only if the controller class or method carries
            // the annotation, so untagged endpoints keep their raw body.
            return unifiedResponseAnn != null;
        }
        return false;
    }

    /**
     * 根据响应体类型设置状态码并封装为 UnifiedResult
     */
    @Override
    public Object beforeBodyWrite(Object body,
                                  MethodParameter returnType,
                                  MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest serverHttpRequest,
                                  ServerHttpResponse serverHttpResponse) {

        UnifiedResult unifiedResult;

        // Order matters: ResultException and the parameter exceptions are Throwables too, so they
        // must be tested before the generic Throwable branch.
        if (body instanceof BindException || body instanceof ValidationException || body instanceof ServletRequestBindingException) {
            // 参数不合法异常
            Exception paramException = (Exception) body;
            IResultCode resultCode = ResultCode.CLIENT_ERROR;
            serverHttpResponse.setStatusCode(HttpStatus.resolve(resultCode.getStatus()));
            unifiedResult = new UnifiedResult(resultCode, paramException.getMessage());
        } else if (body instanceof ResultException) {
            // 本系统业务自定义异常ResultException
            ResultException resultException = (ResultException) body;
            IResultCode resultCode = resultException.getResultCode();
            serverHttpResponse.setStatusCode(HttpStatus.resolve(resultCode.getStatus()));
            // For example, new ResultException(ResultCode.CLIENT_ERROR, data) yields status 400,
            // code A0001 and the given data. The one-argument constructor leaves the data null.
            unifiedResult = new UnifiedResult(resultCode, resultException.getData());
        } else if (body instanceof Throwable) {
            // 系统运行时异常
            Throwable throwable = (Throwable) body;
            IResultCode resultCode = ResultCode.SERVER_ERROR;
            serverHttpResponse.setStatusCode(HttpStatus.resolve(resultCode.getStatus()));
            unifiedResult = new UnifiedResult(resultCode, throwable.getMessage());
        } else if (body instanceof UnifiedResult) {
            unifiedResult = (UnifiedResult) body;
            // A handler-built result, such as the SERVER_ERROR one from GlobalExceptionHandler,
            // keeps its own status, here 500.
            serverHttpResponse.setStatusCode(HttpStatus.resolve(unifiedResult.getStatus()));
        } else {
            // 其他对象
            serverHttpResponse.setStatusCode(HttpStatus.OK);
            // Any other value, null included, becomes the data of a SUCCESS result with status
            // 200.
            unifiedResult = new UnifiedResult(ResultCode.SUCCESS, body);
        }
        if (StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
            // A String body selects the string converter, which writes only strings.
            serverHttpResponse.getHeaders().setContentType(MediaType.APPLICATION_JSON);
            try {
                // Returning the UnifiedResult object would not fit the string converter, so the
                // same envelope is written out as JSON text.
                return objectMapper.writeValueAsString(unifiedResult);
            } catch (JsonProcessingException e) {
                throw new IllegalStateException(e);
            }
        }
        return unifiedResult;
    }

}
