package service;

/**
 * The implementation MainActivity registers under Service.class.
 */
public final class ServiceImpl implements Service {
}
