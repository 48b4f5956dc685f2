/*
 * Holds a title, a content string and a list of pictures. Each picture is a PicListBean that
 * carries only a URL string.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class BannerModuleOutput {

  private String Content;
  private List<PicListBean> PicList;
  private String Title;

  public String getContent() {
    return Content;
  }

  public List<PicListBean> getPicList() {
    return PicList;
  }

  public String getTitle() {
    return Title;
  }

  public void setContent(String Content) {
    this.Content = Content;
  }

  public void setPicList(List<PicListBean> PicList) {
    this.PicList = PicList;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  /**
   * Static nested, so instances need no enclosing BannerModuleOutput and can be built on their
   * own.
   */
  public static class PicListBean {

    private String Url;

    public String getUrl() {
      return Url;
    }

    public void setUrl(String Url) {
      this.Url = Url;
    }
  }
}
