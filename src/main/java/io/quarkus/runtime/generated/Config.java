/*
 * Builds the run-time SmallRyeConfig, makes it the config that ConfigProvider returns, and fills
 * four root objects held in public static fields. fill walks a class and its superclasses and
 * reads each non-static field through read, under the prefix plus the field's item name. read
 * recurses into @ConfigGroup types, so nested groups get dotted names. Map keys come from the
 * property names found under the map's prefix. The roots stay null until readConfig runs, and
 * other code reads and reassigns them directly.
 */
package io.quarkus.runtime.generated;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The configuration roots that the startup tasks read. A Quarkus build generates this class; here it
 * is written by hand. {@link #readConfig()} builds the run-time configuration, registers it as the
 * application's config and fills each root from it by walking its @ConfigItem and @ConfigGroup
 * fields, under the names Quarkus documents.
 */
public class Config {

    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static ShutdownConfig ShutdownConfig;

    // The first segment of a map key: a quoted name, which may hold dots, or a plain one.
    private static final Pattern MAP_KEY = Pattern.compile("\"[^\"]+\"|[^.\"]+");

    public static void readConfig() {
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
        QuarkusConfigFactory.setConfig(config);
        // Drops a config registered before, so that ConfigProvider.getConfig() now finds this one.
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        resolver.releaseConfig(resolver.getConfig());
        // Each call puts a freshly filled instance in place of any earlier root.
        OidcConfig = fill(new OidcConfig(), "quarkus.oidc", config);
        TlsConfig = fill(new TlsConfig(), "quarkus.tls", config);
        ThreadPoolConfig = fill(new ThreadPoolConfig(), "quarkus.thread-pool", config);
        ShutdownConfig = fill(new ShutdownConfig(), "quarkus.shutdown", config);
    }

    private static <T> T fill(T object, String prefix, SmallRyeConfig config) {
        try {
            // The walk goes up the superclass chain to Object, so inherited items are filled as
            // well. field.set is called without setAccessible, so every item field must be
            // accessible from this class.
            for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    String name = itemName(field);
                    // A PARENT item is read under the enclosing prefix itself rather than
                    // prefix.name. For example, the default tenant group reads
                    // quarkus.oidc.auth-server-url and quarkus.oidc.credentials.secret.
                    boolean parent = name.equals(ConfigItem.PARENT);
                    // A map under the parent's own name takes as keys the segments that no other item there uses.
                    Set<String> taken = parent ? itemNames(object.getClass()) : Set.of();
                    Object value = read(parent ? prefix : prefix + "." + name, field.getGenericType(),
                            item == null ? ConfigItem.NO_DEFAULT : item.defaultValue(), taken, config);
                    // An item that is neither set nor defaulted keeps the value its field starts with.
                    if (value != null) {
                        field.set(object, value);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Reflective failures, such as a group without a public no-argument constructor or an
            // inaccessible field, are reported together with the prefix being read.
            throw new IllegalStateException("Cannot read the configuration under " + prefix, e);
        }
    }

    /**
     * The declared type picks one of three cases. A group becomes a new instance filled under
     * name. A Map gets one entry for each distinct first key segment. Any other type is converted
     * from the property value or its default.
     */
    private static Object read(String name, Type type, String defaultValue, Set<String> taken, SmallRyeConfig config)
            throws ReflectiveOperationException {
        Class<?> rawType = rawType(type);
        if (rawType.isAnnotationPresent(ConfigGroup.class)) {
            return fill(rawType.getConstructor().newInstance(), name, config);
        }
        if (rawType == Map.class) {
            Map<String, Object> map = new HashMap<>();
            // Keys come only from property names that are present in the config. Defaults never
            // create entries, and with no matching property the map is empty rather than null.
            for (String property : config.getPropertyNames()) {
                if (property.startsWith(name + ".")) {
                    // For quarkus.oidc."a.b".client-id under quarkus.oidc, the segment is "a.b",
                    // and for quarkus.oidc.tenant-a.client-id it is tenant-a.
                    Matcher segment = MAP_KEY.matcher(property.substring(name.length() + 1));
                    // Segments that sibling items claim are skipped. With token-cache and
                    // credentials in taken, quarkus.oidc.token-cache.max-size adds no entry, while
                    // quarkus.oidc.tenant-a.client-id adds tenant-a. A quoted segment keeps its
                    // quotes, so it never matches a taken name.
                    if (!segment.lookingAt() || taken.contains(segment.group())) {
                        continue;
                    }
                    // Quotes are dropped from the key but kept in the nested name, so the map key
                    // for "a.b" is a.b.
                    String key = segment.group().replace("\"", "");
                    // Many properties share one key, and only the first of them builds the entry.
                    // The entry's value is read as the map's second type argument under
                    // name.segment.
                    if (!map.containsKey(key)) {
                        map.put(key, read(name + "." + segment.group(), argument(type, 1), ConfigItem.NO_DEFAULT,
                                Set.of(), config));
                    }
                }
            }
            return map;
        }
        String value = config.getConfigValue(name).getValue();
        // The default is used only when the property is unset. NO_DEFAULT marks an item that has
        // no default.
        if (value == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            value = defaultValue;
        }
        // An unset item with no default is converted from the empty string. If the converter
        // returns null for it, fill leaves the field untouched.
        return converter(type, config).convert(value == null ? "" : value);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Type type, SmallRyeConfig config) {
        Class<?> rawType = rawType(type);
        if (rawType.isEnum()) {
            return new HyphenateEnumConverter(rawType);
        } else if (rawType == Optional.class) {
            return Converters.newOptionalConverter(converter(argument(type, 0), config));
        } else if (rawType == List.class) {
            return Converters.newCollectionConverter(converter(argument(type, 0), config), ArrayList::new);
        }
        return config.requireConverter(rawType);
    }

    // The names of the items directly under a class's prefix, those of its groups named after the parent included.
    private static Set<String> itemNames(Class<?> owner) {
        Set<String> names = new HashSet<>();
        for (Class<?> type = owner; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String name = itemName(field);
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // A PARENT group adds its own item names, because its properties also sit directly
                // under the prefix.
                if (!name.equals(ConfigItem.PARENT)) {
                    names.add(name);
                } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    names.addAll(itemNames(field.getType()));
                }
            }
        }
        return names;
    }

    /**
     * A field with no annotation, or with HYPHENATED_ELEMENT_NAME, gets its hyphenated field name,
     * so authServerUrl becomes auth-server-url. ELEMENT_NAME keeps the field name unchanged, and
     * any other value is used as written, PARENT included.
     */
    private static String itemName(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return StringUtil.hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    private static Class<?> rawType(Type type) {
        // A Class is returned as it is, and a parameterized type gives its raw class. A wildcard
        // or a type variable fails the cast.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static Type argument(Type type, int index) {
        // This expects a parameterized type, so a raw Map, Optional or List field fails the cast
        // here.
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
