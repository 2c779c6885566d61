package com.selderix.yunda_express.service;

import com.selderix.corelib.SelderixService;

/**
 * Common parent for the app's services; adds nothing to SelderixService.
 */
public class YDService extends SelderixService {
}
