/*
 * Wraps a list of BannerResponse entries. The list is null until setBannerList runs.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class BannerListResponse {
  private List<BannerResponse> BannerList;

  public List<BannerResponse> getBannerList() {
    return BannerList;
  }

  public void setBannerList(List<BannerResponse> bannerList) {
    BannerList = bannerList;
  }

}
