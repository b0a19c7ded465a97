// Stand-in for the OM SDK service script: the measurement library is not part of this build.
