/*
 * Wraps a RedisTemplate so that every key passes through buildKeyWithPrefix, which prepends
 * getRedisPrefix; a subclass changes the namespace by overriding that method. Values travel two
 * ways that must be paired. setValue stores CommonFunctions.serialize output and getValue
 * deserializes it. setValueWithExpiry and getValueWithoutSerialization pass values through
 * unchanged.
 */
package com.syvavio.user.redis;

import com.syvavio.common.utils.CommonFunctions;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

public abstract class RedisPrefixKeyService<V> {
    private static final Logger log = LoggerFactory.getLogger(RedisPrefixKeyService.class);

    @Autowired
    protected RedisTemplate<String, V> redisTemplate;

    /**
     * Every public operation routes through here, so a key written by one method is found by
     * another only because both add the same prefix.
     */
    protected String buildKeyWithPrefix(String key) {
        return getRedisPrefix() + key;
    }

    protected String getRedisPrefix() {
        return "DEBUGS_BUNNY:";
    }

    public boolean hasKey(String key) {
        return redisTemplate.hasKey(buildKeyWithPrefix(key));
    }



    public void delete(String key) {
        redisTemplate.delete(buildKeyWithPrefix(key));
    }

    /**
     * Reads only values written by setValue or serialized by the caller: the stored value is
     * turned into a String and handed to CommonFunctions.deserialize. A missing key gives null.
     */
    public Object getValue(String key) throws IOException {
        V object = redisTemplate.opsForValue().get(buildKeyWithPrefix(key));
        if (Objects.nonNull(object)) {
            return CommonFunctions.deserialize(String.valueOf(object));
        }
        return null;
    }


    public Object getValueWithoutSerialization(String key) throws IOException {
        V object = redisTemplate.opsForValue().get(buildKeyWithPrefix(key));
        if (Objects.nonNull(object)) {
            return object;
        }
        return null;
    }

    /**
     * start and end are inclusive Redis list indices, and negative values count from the tail, so
     * 0 and -1 return the whole list.
     */
    public List<V> getList(String key, int start, int end) {
        return redisTemplate.opsForList().range(buildKeyWithPrefix(key), start, end);
    }

    public Long rightPushAll(String key, List<V> values) {
        return redisTemplate.opsForList().rightPushAll(buildKeyWithPrefix(key), values);
    }

    public void setValue(String key, V value) throws IOException {
        redisTemplate.opsForValue().set(buildKeyWithPrefix(key), (V) CommonFunctions.serialize(value));
    }

    /**
     * Stores the value as given, with no serialization, so it is read back with
     * getValueWithoutSerialization unless the caller serialized it first.
     */
    public void setValueWithExpiry(String key, V value, Duration timeOut) {
        redisTemplate.opsForValue().set(buildKeyWithPrefix(key), value, timeOut);
    }

    public byte[] getBytes(String key) {
        return key.getBytes();
    }


}
