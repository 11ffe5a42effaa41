package com.obtezo.global;

/**
 * Password rules object held by the password screens; the screens check the length themselves.
 */
public class PasswordValidator {
}
