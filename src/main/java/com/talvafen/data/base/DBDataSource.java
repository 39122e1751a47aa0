/*
 * Marks data sources whose elements are database models, with the same DataSource contract.
 */
package com.talvafen.data.base;

public abstract class DBDataSource<DBM extends DatabaseModel> extends DataSource<DBM> {

}
