package service;

/**
 * The app's service, registered in ImplementationRegistry by MainActivity.
 */
public interface Service {
}
