// Stand-in for the live-streaming SDK's scene login manager (not served by any registry).
package com.pelrinex.livescenes.feature.login

class PLVSceneLoginManager
