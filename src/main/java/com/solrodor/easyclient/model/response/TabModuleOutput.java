/*
 * Groups three module objects under Asset, Product and Safety. Asset has its own type,
 * AssetModuleOutput, while Product and Safety share ModuleOutputBase. Each object is stored and
 * returned as the same reference and is null until set.
 */
package com.solrodor.easyclient.model.response;

public class TabModuleOutput
{

    private AssetModuleOutput Asset;
    private ModuleOutputBase Product;
    private ModuleOutputBase Safety;

    public AssetModuleOutput getAsset()
    {
        return this.Asset;
    }

    public ModuleOutputBase getProduct()
    {
        return this.Product;
    }

    public ModuleOutputBase getSafety()
    {
        return this.Safety;
    }

    public void setAsset(AssetModuleOutput asset)
    {
        this.Asset = asset;
    }

    public void setProduct(ModuleOutputBase product)
    {
        this.Product = product;
    }

    public void setSafety(ModuleOutputBase safety)
    {
        this.Safety = safety;
    }
}
