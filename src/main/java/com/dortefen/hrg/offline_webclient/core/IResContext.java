package com.dortefen.hrg.offline_webclient.core;

/**
 * The page that asks for resources; the resource manager keeps what it matched per page.
 */
public interface IResContext {
}
