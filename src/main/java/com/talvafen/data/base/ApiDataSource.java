/*
 * Marks data sources whose elements are network models, keeping DataSource's query and mutation
 * contract.
 */
package com.talvafen.data.base;

public abstract class ApiDataSource<NM extends NetworkModel> extends DataSource<NM> {

}
