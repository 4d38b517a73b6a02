package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * In-app payment order: the token handed to the payment plugin and its services string. The keys
 * are lowercase, as the payment gateway names them.
 */
public class ZhiFuModel implements Serializable {
    private String token_id;
    private String services;

    public String getToken_id() {
        return token_id;
    }

    public String getServices() {
        return services;
    }
}
