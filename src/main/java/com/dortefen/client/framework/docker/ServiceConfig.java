/*
 * Adds no members of its own; it only extends DockerConfig.
 */
package com.dortefen.client.framework.docker;

public interface ServiceConfig extends DockerConfig{
}
