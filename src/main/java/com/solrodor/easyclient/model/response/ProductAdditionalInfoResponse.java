/*
 * Holds two lists of AssetPortfolioModel entries, one named AssetPortfolio and one named
 * OtherInfo. The getters return the stored list reference itself, so changes made through it show
 * in this object.
 */
package com.solrodor.easyclient.model.response;

import java.io.Serializable;
import java.util.List;

public class ProductAdditionalInfoResponse implements Serializable {

    private List<AssetPortfolioModel> AssetPortfolio;
    private List<AssetPortfolioModel> OtherInfo;

    public List<AssetPortfolioModel> getAssetPortfolio() {
        return AssetPortfolio;
    }

    public List<AssetPortfolioModel> getOtherInfo() {
        return OtherInfo;
    }

    public void setAssetPortfolio(List<AssetPortfolioModel> assetPortfolio) {
        AssetPortfolio = assetPortfolio;
    }

    public void setOtherInfo(List<AssetPortfolioModel> otherInfo) {
        OtherInfo = otherInfo;
    }

}
