/*
 * Concrete Spring bean giving the prefixed-key Redis operations their default prefix.
 */
package com.syvavio.user.redis;

import org.springframework.stereotype.Service;

@Service
public class DefaultRedisService<V> extends RedisPrefixKeyService<V> {}
