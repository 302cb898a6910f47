/*
 * Boots the full application with MockMvc and checks each endpoint's HTTP status and JSON body:
 * the five-field envelope on success, the code and status each failure kind maps to, a returned
 * UnifiedResult passed through, and an unmarked handler's body left alone.
 */
package cn.dalberia.unifiedresponse;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 通过启动的应用检查统一响应的各种输出
 */
@SpringBootTest
@AutoConfigureMockMvc
class UnifiedResponseApplicationTests {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void annotatedClassAndMethodResultsAreWrappedAsSuccess() throws Exception {
        // The true flag makes the match strict, so the envelope must hold exactly status, code,
        // message, tip and data, with the map nested under data.
        mockMvc.perform(get("/unified/hello").param("name", "X"))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"status\":200,\"code\":\"00000\",\"message\":\"一切正常\","
                        + "\"tip\":\"一切正常，请继续操作！\",\"data\":{\"name\":\"X\"}}", true));
        // A String return must still be written as JSON, so the content type is checked along with
        // the fields.
        mockMvc.perform(get("/unified/text"))
                .andExpect(status().isOk())
                .andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.code").value("00000"))
                .andExpect(jsonPath("$.data").value("hello"));
        // Method-level marking must wrap the result the same way as the class-level marking above.
        mockMvc.perform(get("/mixed/wrapped"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value("00000"))
                .andExpect(jsonPath("$.data.mode").value("wrapped"));
    }

    @Test
    void exceptionsBecomeTheirResultCodeAndStatus() throws Exception {
        // No name parameter is sent, so binding fails before the handler runs; the failure must
        // still map to 400 and A0001, with only the exception message as data.
        mockMvc.perform(get("/unified/hello"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.code").value("A0001"))
                .andExpect(jsonPath("$.data").value(
                        "Required request parameter 'name' for method parameter type String is not present"));
        mockMvc.perform(get("/unified/business"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.code").value("C0001"))
                .andExpect(jsonPath("$.data").value("payment service unavailable"));
        // A plain RuntimeException maps to B0001 and 500, with just its message as data.
        mockMvc.perform(get("/unified/error"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.code").value("B0001"))
                .andExpect(jsonPath("$.data").value("something went wrong"));
        // An unmarked handler's exception still gets the envelope, and no stack trace may appear
        // in the body.
        mockMvc.perform(get("/mixed/raw-error"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.code").value("B0001"))
                .andExpect(jsonPath("$.stackTrace").doesNotExist());
    }

    @Test
    void returnedUnifiedResultPassesThroughWithItsStatus() throws Exception {
        // The handler returns normally, yet the status comes from the result's code: 400, not 200.
        mockMvc.perform(get("/unified/result"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.code").value("A0001"))
                .andExpect(jsonPath("$.data").value("name is too long"));
    }

    @Test
    void unannotatedHandlerKeepsItsRawBody() throws Exception {
        // Strict match: none of the envelope fields may appear around the raw map.
        mockMvc.perform(get("/mixed/raw"))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"mode\":\"raw\"}", true));
    }

}
