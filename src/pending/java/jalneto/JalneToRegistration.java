/*
 * Registers as a BlockHound integration whose applyTo leaves the builder unchanged, adding no
 * rules.
 */
package jalneto;

import reactor.blockhound.BlockHound;
import reactor.blockhound.integration.BlockHoundIntegration;

public final class JalneToRegistration implements BlockHoundIntegration {
    @Override
    public void applyTo(BlockHound.Builder builder) {
    }
}
