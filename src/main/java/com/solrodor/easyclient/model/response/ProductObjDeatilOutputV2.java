/*
 * Groups three module objects, a banner, a tab and a rate module, each stored and returned by
 * reference through plain accessors. Any module that was never set stays null, so readers must
 * check before use.
 */
package com.solrodor.easyclient.model.response;

/**
 * 第三方platform产品详情见产品详情页面
 */
public class ProductObjDeatilOutputV2 {
    private BannerModuleOutput BannerModule;
    private TabModuleOutput	TabModule;
    private RateModuleOutput RateModule;

    public BannerModuleOutput getBannerModule() {
        return BannerModule;
    }

    public RateModuleOutput getRateModule() {
        return RateModule;
    }

    public TabModuleOutput getTabModule() {
        return TabModule;
    }

    public void setBannerModule(BannerModuleOutput bannerModule) {
        BannerModule = bannerModule;
    }

    public void setRateModule(RateModuleOutput rateModule) {
        RateModule = rateModule;
    }

    public void setTabModule(TabModuleOutput tabModule) {
        TabModule = tabModule;
    }
}
