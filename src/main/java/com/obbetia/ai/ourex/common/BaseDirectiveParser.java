/*
 * Turns JSON messages into Directive and Event objects through one shared Jackson ObjectMapper.
 * parseDirective reads the tree and builds a Header whose concrete class depends on which id
 * fields exist. It rewrites namespace and name through needFixHeaderMap, then resolves a payload
 * class by reflection from them; composite card payloads are filled by hand and call back into
 * parseDirective for each nested result. The static registries (header rewrites, ignored
 * directives, special events, payload-class modifiers) start empty and are shared mutable maps, so
 * callers must fill them before parsing for lookups to see entries. Parse failures are logged and
 * become an empty Payload or a null return rather than an exception.
 */
package com.obbetia.ai.ourex.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.obbetia.ai.ourex.Pair;
import com.obbetia.ai.ourex.nlu.message.DialogRequestIdHeader;
import com.obbetia.ai.ourex.nlu.message.Header;
import com.obbetia.ai.ourex.nlu.message.Message;
import com.obbetia.ai.ourex.nlu.message.MessageIdHeader;
import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.Property;
import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.BaseCompositePayload;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.CompositeControl;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.CompositeHomeGuidance;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCompositeBaikeCards;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCompositeExtendedCards;
import com.obbetia.ai.ourex.nlu.message.responese.screencard.RenderCompositeWeatherCards;
import com.obbetia.ai.ourex.nlu.message.responese.wsplatformcustombot.CustomBotBasePayload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public  abstract class  BaseDirectiveParser {

    /**
     * Maps an incoming (namespace, name) pair to the pair that fixHeader writes into the header
     * instead; lookups rely on Pair's equals and hashCode.
     */
    public static final HashMap<Pair<String, String>, Pair<String, String>> needFixHeaderMap = new HashMap<Pair<String, String>, Pair<String, String>>();

    /**
     * 需要忽略的Directive
     */
    public static final HashMap<String, List<String>> ignoreDirectiveMap = new HashMap<>();

    /**
     * 需要特殊处理的事件
     */
    public static final HashMap<Pair<String, String>, IUEvent> needFixEventMap = new HashMap<>();

    /**
     * Payload类型为某个key时需要对Directive做特殊处理
     */
    public static final HashMap<Class<? extends Payload>, BaseDirectiveParser.IDirectiveModifier> directiveModifierMap = new HashMap<>();

    /**
     * Rewrites the header in place only when its exact namespace/name pair is registered; any
     * other header is left untouched.
     */
    public static void fixHeader(Header header) {
        Pair<String, String> pair = pair(header.getNamespace(), header.getName());

        if (BaseDirectiveParser.needFixHeaderMap.containsKey(pair(header.getNamespace(), header.getName()))) {
            Pair<String, String> fixedPair = BaseDirectiveParser.needFixHeaderMap.get(pair);
            header.setNamespace(fixedPair.getKey());
            header.setName(fixedPair.getValue());
        }
    }

    /**
     * Returns a fresh instance for the five composite card names, matched case-sensitively; null,
     * empty or any other name gives null, which parseDirectivePayload treats as a non-composite
     * payload.
     */
    public static BaseCompositePayload createCompositePayload(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        switch (name) {
            case "CompositeHomeGuidance":
                return new CompositeHomeGuidance();
            case "RenderCompositeExtendedCards":
                return new RenderCompositeExtendedCards();
            case "RenderCompositeWeatherCards":
                return new RenderCompositeWeatherCards();
            case "RenderCompositeBaikeCards":
                return new RenderCompositeBaikeCards();
            case "CompositeControl":
                return new CompositeControl();
        }
        return null;
    }

    /**
     * Returns the field's text, or null when the key is absent; textValue() is also null for
     * non-text values, so {"noPlayLocalTts": true} yields null.
     */
    public static String getJsonText(String key, JsonNode jsonNode) {
        return jsonNode.has(key) ? jsonNode.get(key).textValue() : null;
    }

    /**
     * Loads the class named <Event's package>.<lowercased namespace>.<name>, so namespace "Alerts"
     * and name "SetAlert" would give ...request.alerts.SetAlert, then binds the JSON to it. A
     * missing class, unreadable JSON or a class that is not a Payload all yield an empty Payload.
     */
    public static Payload parsePayload(Header header, JsonNode payload) {
        try {
            String name = header.getName();
            String namespace = header.getNamespace();

            Class cls = Class.forName(Event.class.getPackage().getName() + "." + namespace.toLowerCase(Locale.ROOT) + "." + name);

            return (Payload) getObjectMapper().readerFor(cls).readValue(payload);
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            e.printStackTrace();
            return new Payload();
        }
    }

    /**
     * Picks the most specific header class from the id fields present: messageId plus
     * dialogRequestId gives DialogRequestIdHeader, messageId alone gives MessageIdHeader, anything
     * else plain Header. The mapper ignores unknown properties, so extra keys do not break
     * binding.
     */
    public static Header parseHeader(JsonNode header) throws IOException {
        Class cls = null;
        if (header.has("messageId") && header.has("dialogRequestId")) {
            cls = DialogRequestIdHeader.class;
        } else if (header.has("messageId")) {
            cls = MessageIdHeader.class;
        } else {
            cls = Header.class;
        }
        return (Header) getObjectMapper().readerFor(cls).readValue(header);
    }

    /**
     * 如果是 ws CompletePayload, 递归的解析其中的results内容
     * <p>
     * 如果是 WSCustomBot, 不在这里处理
     */
    public static Payload parseDirectivePayload(Context context, Header header, JsonNode payload) {
        try {
            // A missing payload becomes an empty object node, so the has/get calls below work and
            // the reflective bind yields a default instance.
            if (payload == null) {
                payload = getObjectMapper().createObjectNode();
            }
            // RenderCard directives carry their card type in payload.type, which then replaces the
            // header name for both class and composite lookup; name "RenderCard" with type
            // "RenderCompositeWeatherCards" selects the weather composite. For other names the
            // type field is ignored.
            String name = (payload.has("type") && header.getName().equalsIgnoreCase("RenderCard"))
                    ? payload.get("type").textValue() : header.getName();
            String namespace = header.getNamespace();
            // Class.forName runs before the composite check, so even a composite name needs a
            // matching class under Directive's package, or the whole call falls back to an empty
            // Payload.
            Class cls = Class.forName(Directive.class.getPackage().getName() + "." + namespace.toLowerCase(Locale.ROOT) + "." + name);

            BaseCompositePayload instance = createCompositePayload(name);

            if (instance != null) {
                // Composite类型
                List<Directive> results = new ArrayList<>();
                // The list is attached before it is filled, so directives added in the loop below
                // show up in the returned instance.
                instance.setResults(results);
                JsonNode resultsNode = payload.get("results");

                if (payload.has("resourcePackage")) {
                    instance.setResourcePackage(payload.get("resourcePackage").textValue());
                }

                // Shared composite fields are copied as text; absent or non-text fields become
                // null through getJsonText.
                instance.setBotAuth(getJsonText("botAuth", payload));
                instance.setLayoutType(getJsonText("layoutType", payload));
                instance.setCcAiActions(getJsonText("ccAiActions", payload));
                instance.setReplyTipsRefuse(getJsonText("replyTipsRefuse", payload));
                instance.setNoPlayLocalTts(getJsonText("noPlayLocalTts", payload));
                instance.setSt1Title(getJsonText("st1Title", payload));
                instance.setBotStateId(getJsonText("botStateId", payload));
                instance.setStandbyExecute(getJsonText("standbyExecute", payload));

                // Only the weather and baike composites carry these extra fields.
                if (instance instanceof RenderCompositeWeatherCards) {
                    if (payload.has("data")) {
                        String data = payload.get("data").textValue();
                        ((RenderCompositeWeatherCards) instance).setData(data);
                    }
                    if (payload.has("intentionInfo")) {
                        String intentionInfo = payload.get("intentionInfo").textValue();
                        ((RenderCompositeWeatherCards) instance).setIntentionInfo(intentionInfo);
                    }
                }
                if (instance instanceof RenderCompositeBaikeCards && payload.has("title")) {
                    String title = payload.get("title").textValue();
                    ((RenderCompositeBaikeCards) instance).setTitle(title);
                }

                // Without a results array the composite is returned with an empty result list
                // instead of failing.
                if (resultsNode == null || !resultsNode.isArray()) {
                    return instance;
                }
                ArrayNode arrNode = (ArrayNode) resultsNode;
                for (int i = 0; i < arrNode.size(); i++) {
                    JsonNode elementDirective = arrNode.get(i);
                    // A result may wrap its directive under a "directive" key or be the directive
                    // itself; both shapes are accepted.
                    if (elementDirective.has("directive")) {
                        elementDirective = elementDirective.get("directive");
                    }
                    // Each element is written back to a string and parsed by parseDirective, so
                    // nested composites recurse and every nested directive gets its own header
                    // rewrite, property and modifier handling; elements that fail to parse or lack
                    // a header are skipped.
                    Directive d = parseDirective(context, getObjectMapper().writeValueAsString(elementDirective));
                    if (d != null) {
                        // Nested results keep no raw JSON; parseDirective already passes null as
                        // the original except for custom-bot directives, whose text is cleared
                        // here too.
                        d.setOriginal(null);
                        results.add(d);
                    }
                }
                return instance;
            } else {
                // Non-composite payloads bind directly to the resolved class.
                return (Payload) getObjectMapper().readerFor(cls).readValue(payload);
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            e.printStackTrace();
            return new Payload();
        }
    }

    /**
     * 得到需要特殊处理的事件Map
     */
    public static Map<Pair<String, String>, IUEvent> getNeedFixEventMap() {
        return needFixEventMap;
    }

    /**
     * key是原始的Directive of Namespace, Name; value 是修改后的Namespace and Name字符串
     */
    public static Map<Pair<String, String>, Pair<String, String>> getNeedFixHeaderMap() {
        return BaseDirectiveParser.needFixHeaderMap;
    }

    /**
     * Built lazily by getObjectMapper; being public and static, one configured instance is shared
     * by every parse unless replaced.
     */
    public static ObjectMapper objectMapper;

    /**
     * Creates the mapper on first use: unknown JSON properties are ignored, dates are written as
     * text rather than timestamps, and empty beans serialize instead of failing. A module from
     * getParserModule is registered only when non-null.
     */
    public static ObjectMapper getObjectMapper() {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();

            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
            Module module = getParserModule();
            if (module != null) {
                objectMapper.registerModule(module);
            }
        }
        return objectMapper;
    }

    /**
     * Returns null, so no extra module is registered. Because it is static, a same-named subclass
     * method hides rather than replaces it, and getObjectMapper calls this version.
     */
    public static Module getParserModule() {
        return null;
    }

    /**
     * 需要忽略的Directive
     */
    public static boolean isIgnoreDirective(Directive d) {
        // Namespace and name are lowercased before lookup, so keys and list entries must be stored
        // in lower case; an entry "audioplayer" -> ["play"] ignores AudioPlayer/Play.
        if (BaseDirectiveParser.ignoreDirectiveMap.containsKey(d.getHeader().getNamespace().toLowerCase())) {
            List<String> ignoreDirectives = BaseDirectiveParser.ignoreDirectiveMap.get(d.getHeader().getNamespace().toLowerCase());
            return ignoreDirectives.contains(d.getHeader().getName().toLowerCase());
        }
        return false;
    }

    public static Pair<String, String> pair(String key, String value) {
        return new Pair<>(key, value);
    }


    /**
     * Returns null when the text has no header or reading fails; a payload that cannot be resolved
     * instead gives a directive with an empty Payload.
     */
    public static Directive parseDirective(Context context, String directiveJson) {
        try {
            Log.d("DuerDirectiveParser",  "parseDirective: " + directiveJson);
            JsonNode node = getObjectMapper().readTree(directiveJson);
            if (node == null || !node.has("header")) {
                return null;
            }

            JsonNode header = node.get("header");
            JsonNode payload = node.get("payload");
            JsonNode property = node.get("property");

            Property parsedProperty = null;
            // Property is parsed only when it has serviceCategory; a bad property is logged, and
            // the directive is still built without one.
            if (property != null && property.has("serviceCategory")) {
                try {
                    parsedProperty = (Property) getObjectMapper().readerFor(Property.class).readValue(property);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // header 处理
            Header parseHeader = parseHeader(header);
            // WsPlatform Custom Bot , 采用 original 重新设置Payload;
            if ("ws_platform_custom_bot".equals(parseHeader.getNamespace()) || "WsPlatformCustomBot".equals(parseHeader.getNamespace())) {
                // Both namespace spellings are normalized to WsPlatformCustomBot and bound to
                // CustomBotBasePayload, skipping fixHeader, the reflective lookup, property and
                // modifiers; this directive keeps the raw JSON as its original.
                parseHeader.setNamespace("WsPlatformCustomBot");
                return new Directive(parseHeader, (Payload) getObjectMapper().readerFor(CustomBotBasePayload.class).readValue(payload), directiveJson);
            }
            // Header rewriting comes before payload parsing, so the payload class is chosen from
            // the rewritten namespace and name.
            fixHeader(parseHeader);
            // 解析具体payload
            Payload parsePayload = parseDirectivePayload(context, parseHeader, payload);

            Directive d = new Directive(parseHeader, parsePayload, null);
            d.setProperty(parsedProperty);

            // 根据Payload类型特殊处理
            if (d.getPayload() != null && BaseDirectiveParser.directiveModifierMap.containsKey(d.getPayload().getClass())) {
                // Only a modifier registered for the payload's exact runtime class matches, since
                // lookup is by getClass(); its returned Directive replaces the parsed one.
                d = BaseDirectiveParser.directiveModifierMap.get(d.getPayload().getClass()).modify(d);
            }
            return d;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like parseDirective but for events: no header rewriting, composites or modifiers, and
     * the Event keeps the raw JSON. Malformed JSON gives null.
     */
    public static Event parserEvent(String eventJson) {
        try {

            Log.d("DuerDirectiveParser",  "parserEvent: " + eventJson);
            JsonNode node = getObjectMapper().readTree(eventJson);

            JsonNode header = node.get("header");
            JsonNode payload = node.get("payload");

            // header 处理
            Header parseHeader = parseHeader(header);

            Payload parsePayload = parsePayload(parseHeader, payload);

            Event event = new Event(parseHeader, parsePayload, eventJson);

            return event;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hook stored in directiveModifierMap; whatever it returns is what parseDirective hands back.
     */
    public interface IDirectiveModifier {
        Directive modify(Directive d);
    }
}
