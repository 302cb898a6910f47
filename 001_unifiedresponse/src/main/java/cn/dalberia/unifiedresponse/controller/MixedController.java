/*
 * Shows marking at method level under /mixed: only /wrapped carries @UnifiedResponse, and the
 * tests expect its map inside the envelope while the /raw map comes back unchanged.
 */
package cn.dalberia.unifiedresponse.controller;

import cn.dalberia.unifiedresponse.annotation.UnifiedResponse;

import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例：仅方法上标注统一响应，未标注的方法原样返回
 */
@RestController
@RequestMapping("/mixed")
public class MixedController {

    /**
     * 统一封装的结果
     */
    @UnifiedResponse
    @GetMapping("/wrapped")
    public Map<String, String> wrapped() {
        return Map.of("mode", "wrapped");
    }

    /**
     * 原样返回的结果
     */
    @GetMapping("/raw")
    public Map<String, String> raw() {
        return Map.of("mode", "raw");
    }

    /**
     * 未封装时抛出系统运行时异常
     */
    @GetMapping("/raw-error")
    public void rawError() {
        // Although this method is not marked, the tests expect the failure as a status 500 body
        // with code B0001 and no stackTrace field.
        throw new RuntimeException("something went wrong");
    }

}
