/*
 * One brand entry with id, name, introduction, logo, url and company name as public fields.
 * toString prints all six and wraps each string in quotes, so a null string shows as 'null'.
 */
package com.dortefen.jobb.information.vo.protoconfig;

public class CompanyBrandVo {
    public long id;
    public String name;
    public String introduction;
    public String logo;
    public String url;
    public String companyName;

    @Override
    public String toString() {
        return "CompanyBrandVo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", introduction='" + introduction + '\'' +
                ", logo='" + logo + '\'' +
                ", url='" + url + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
