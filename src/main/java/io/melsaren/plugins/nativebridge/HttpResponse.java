package io.melsaren.plugins.nativebridge;

import java.util.Map;

/** The host's answer to AdvancedHttp.request. */
public record HttpResponse(int status, Map<String, String> headers, String body) {}
