/*
 * Marks the class with the pojo package's @UnifiedResponse so every /unified handler is wrapped,
 * covering a map, a bare string, a ResultException, a plain RuntimeException and a ready-made
 * UnifiedResult.
 */
package cn.dalberia.unifiedresponse.controller;

import cn.dalberia.unifiedresponse.pojo.UnifiedResponse;
import cn.dalberia.unifiedresponse.model.ResultCode;
import cn.dalberia.unifiedresponse.model.ResultException;
import cn.dalberia.unifiedresponse.model.UnifiedResult;

import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例：类上标注统一响应，所有方法的结果都统一封装
 */
@RestController
@UnifiedResponse
@RequestMapping("/unified")
public class UnifiedController {

    /**
     * 正常返回对象
     */
    @GetMapping("/hello")
    public Map<String, String> hello(@RequestParam String name) {
        // Without the name parameter this is never called; here the tests expect 500 and B0001,
        // with the exception's class name before its message as data.
        return Map.of("name", name);
    }

    /**
     * 返回字符串
     */
    @GetMapping("/text")
    public String text() {
        return "hello";
    }

    /**
     * 抛出业务自定义异常
     */
    @GetMapping("/business")
    public void business() {
        throw new ResultException(ResultCode.SERVICE_ERROR, "payment service unavailable");
    }

    /**
     * 抛出系统运行时异常
     */
    @GetMapping("/error")
    public void error() {
        // The tests expect data to be the exception's class name, a colon and its message, as
        // Throwable.toString gives.
        throw new RuntimeException("something went wrong");
    }

    /**
     * 直接返回统一响应结果
     */
    @GetMapping("/result")
    public UnifiedResult result() {
        return new UnifiedResult(ResultCode.CLIENT_ERROR, "name is too long");
    }

}
