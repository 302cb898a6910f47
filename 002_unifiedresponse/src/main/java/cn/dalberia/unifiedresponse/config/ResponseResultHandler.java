/*
 * Wraps the body of each response whose request was marked by ResponseResultInterceptor into a
 * SimpleResult. supports looks for the annotation the interceptor stored under the
 * UNIFIED-RESPONSE request attribute, and beforeBodyWrite then picks the payload. A
 * ResultException, as returned by GlobalExceptionHandler, becomes a UnifiedResult with its code's
 * status, and a UnifiedResult keeps its own status. Anything else becomes a SUCCESS result. The
 * injected ObjectMapper is used only when the string converter writes the body.
 */
package cn.dalberia.unifiedresponse.config;

import cn.dalberia.unifiedresponse.model.ResultCode;
import cn.dalberia.unifiedresponse.model.ResultException;
import cn.dalberia.unifiedresponse.model.UnifiedResult;
import cn.dalberia.unifiedresponse.pojo.SimpleResult;
import cn.dalberia.unifiedresponse.pojo.UnifiedResponse;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 全局响应拦截器，用于统一返回类的处理，如不使用自定义异常则不会捕获任何异常
 */
@RestControllerAdvice
public class ResponseResultHandler implements ResponseBodyAdvice<Object> {

    private final ObjectMapper objectMapper;

    /**
     * Constructor-injected by Spring; used only to turn the SimpleResult into JSON text for String
     * bodies.
     */
    public ResponseResultHandler(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    /**
     * 是否满足拦截条件的控制
     *
     * @param methodParameter   方法参数对象
     * @param converterType     选择的转换器类型
     * @return 是否要拦截
     */
    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> converterType) {

        // 从请求上下文获取请求对象
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();

        // Only the attribute that ResponseResultInterceptor set for this request decides;
        // methodParameter and converterType are not consulted.
        HttpServletRequest request = null;
        if (sra != null) {
            request = sra.getRequest();
        } else {
            // With no request bound to the current thread, no marker can exist, so the body is
            // left untouched.
            return false;
        }

        //获取UnifiedResponse注解实例
        UnifiedResponse unifiedResponseAnn = (UnifiedResponse) request.getAttribute(UNIFIED_RESPONSE);

        // 判断是否要拦截
        return unifiedResponseAnn != null;
    }

    /**
     * 响应之前进行拦截
     * 处理返回类型
     * 如果返回类型是自定义异常，转换具体类型
     * 如果是UnifiedResult, 直接返回
     * 不是， 构造成功对象返回
     *
     * @param body              执行完返回的对象
     * @param methodParameter   方法参数对象
     * @param mediaType         内容类型
     * @param converterType     转换器对象
     * @param serverHttpRequest 请求
     * @param serverHttpResponse    响应
     * @return  对象
     */
    @Override
    public Object beforeBodyWrite(Object body, MethodParameter methodParameter, MediaType mediaType, Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest serverHttpRequest, ServerHttpResponse serverHttpResponse) {
        UnifiedResult unifiedResult = null;

        /*
        自定义异常，要转换为自定义响应格式
        设置响应code
         */
        if (body instanceof ResultException) {

            ResultException resultException =  (ResultException)body;
            // The HTTP status comes from the result code, e.g. a code whose status is 404 makes
            // the response 404, replacing any status chosen earlier.
            serverHttpResponse.setStatusCode(HttpStatus.resolve(resultException.getResultCode().getStatus()));

            // The exception's data becomes the payload next to its code.
            unifiedResult = new UnifiedResult(resultException.getResultCode(), resultException.getData());
        }

        /*
        UnifiedResult类型设置响应code后直接返回
         */
        else if (body instanceof UnifiedResult) {
            // A UnifiedResult built elsewhere, such as GlobalExceptionHandler's SERVER_ERROR one,
            // sets the response status from its own status field, which can replace the 500 set by
            // @ResponseStatus.
            serverHttpResponse.setStatusCode(HttpStatus.resolve(((UnifiedResult) body).getStatus()));
            unifiedResult = (UnifiedResult) body;
        }

        /*
        不是这两种类型，构造成功对象
         */
        else {
            // A null body also lands here; e.g. a method returning "ok" yields a SUCCESS result
            // whose data is "ok".
            unifiedResult = new UnifiedResult(ResultCode.SUCCESS, body);
        }

        // 创建响应对象
        SimpleResult simpleResult = new SimpleResult(unifiedResult);

        // Without this branch, handing the SimpleResult to the string converter would fail with a
        // cast error at write time.
        if (StringHttpMessageConverter.class.isAssignableFrom(converterType)) {
            // A String body selects the string converter, which writes only strings.
            serverHttpResponse.getHeaders().setContentType(MediaType.APPLICATION_JSON);
            try {
                // E.g. a returned "ok" leaves as the JSON text of a SimpleResult wrapping a
                // SUCCESS result, not as the bare string.
                return objectMapper.writeValueAsString(simpleResult);
            } catch (JsonProcessingException e) {
                // JsonProcessingException is checked and beforeBodyWrite cannot declare it, so it
                // is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        // Every intercepted response, whether error or success, leaves as a SimpleResult (as its JSON
        // text above when the string converter writes it).
        return simpleResult;
    }

    /**
     * 全局类型标识，与拦截控制类中间传值
     */
    public static final String UNIFIED_RESPONSE = "UNIFIED-RESPONSE";
}
