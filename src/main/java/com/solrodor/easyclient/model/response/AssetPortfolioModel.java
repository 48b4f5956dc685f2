package com.solrodor.easyclient.model.response;

import java.io.Serializable;

/**
 * Stand-in for the missing name/value row of a product's asset portfolio.
 */
public class AssetPortfolioModel implements Serializable {

    /**
     * Serializable so that these rows can be put into an Intent or Bundle.
     */
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
