/*
 * One FAQ entry: an id, title and content, plus the category it belongs to and two ordering
 * values. Index and CategoryIndex are nullable Integer, and nothing here sorts by them. Code that
 * orders entries must handle null.
 */
package com.solrodor.easyclient.model.response;

public class FAQOutput {

  private Integer Category;         //顶级节点分类
  private Integer CategoryIndex;    //顶级节点分类内的顺序
  private String CategoryName;     //顶级节点分类名
  private String Content;          //内容
  /**
   * Integer rather than int, so an entry without an id carries null. Comparing two ids needs
   * equals, not ==.
   */
  private Integer Id;               //问题ID
  private Integer Index;            //问题在顶级节点分类内的顺序
  private String Title;            //问题标题

  public Integer getCategory() {
    return Category;
  }

  public Integer getCategoryIndex() {
    return CategoryIndex;
  }

  public String getCategoryName() {
    return CategoryName;
  }

  public String getContent() {
    return Content;
  }

  public Integer getId() {
    return Id;
  }

  public Integer getIndex() {
    return Index;
  }

  public String getTitle() {
    return Title;
  }

  public void setCategory(Integer Category) {
    this.Category = Category;
  }

  public void setCategoryIndex(Integer CategoryIndex) {
    this.CategoryIndex = CategoryIndex;
  }

  public void setCategoryName(String CategoryName) {
    this.CategoryName = CategoryName;
  }

  public void setContent(String Content) {
    this.Content = Content;
  }

  public void setId(Integer Id) {
    this.Id = Id;
  }

  public void setIndex(Integer Index) {
    this.Index = Index;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }
}
