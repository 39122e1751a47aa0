package com.talvafen.data.base;

/**
 * This class is the domain layer contract.
 */
public abstract class Repository<DOM extends DomainModel> extends DataSource<DOM> {
}
