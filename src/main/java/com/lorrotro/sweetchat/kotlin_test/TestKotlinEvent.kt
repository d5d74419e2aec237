package com.lorrotro.sweetchat.kotlin_test

/**
 * The EventBus event KotilinTestActivity answers with a toast; it carries nothing.
 */
class TestKotlinEvent
