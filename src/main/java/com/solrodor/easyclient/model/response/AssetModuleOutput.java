package com.solrodor.easyclient.model.response;

import java.util.List;

/**
 * Stand-in for the missing asset module of the product detail: a titled list of asset packs.
 */
public class AssetModuleOutput extends ModuleOutputBase {

    /**
     * Null when the module has no AssetPackList key; Title and Content come from the base class.
     */
    private List<AssetPackOutput> AssetPackList;

    public List<AssetPackOutput> getAssetPackList() {
        return AssetPackList;
    }
}
