package jalneto;

import reactor.blockhound.integration.BlockHoundIntegration;

public final class JalneToRegistration implements BlockHoundIntegration {
}
